package unnamed;

public final class LeafNode extends TreeNode {
    public final byte[] data;

    public LeafNode(byte[] data) {
        this.data = data;
    }

    // An empty leaf holds nothing to visit.
    public boolean isSkippable() {
        return this.data.length == 0;
    }
}
