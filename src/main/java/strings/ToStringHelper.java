package strings;

/** Builds "Name{a, b}" from the values chained after an empty head node; holderTail is the last. */
public class ToStringHelper {
    private final String name;
    private final ValueNode head = new ValueNode(15, false);
    public ValueNode holderTail = head;

    public ToStringHelper(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(name).append('{');
        for (ValueNode node = head.next; node != null; node = node.next) {
            builder.append(node.value).append(node.next != null ? ", " : "");
        }
        return builder.append('}').toString();
    }
}
