package strings;

/** One value in a to-string chain. The constructor's kind and flag are not read. */
public class ValueNode {
    public ValueNode next;
    public Object value;

    public ValueNode(int kind, boolean flag) {
    }
}
