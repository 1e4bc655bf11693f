package androidx.emoji2.text;

import strings.ValueNode;

/** Builds "Name{a, b}" from the values chained after an empty head node; d is the tail. */
public class t_2 {
    private final String name;
    private final ValueNode head = new ValueNode(15, false);
    public ValueNode d = head;

    public t_2(String name) {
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
