package unnamed;

public final class BranchNode extends TreeNode {
    public final TreeNode left;
    public final TreeNode right;
    public final int depth;

    public BranchNode(TreeNode left, TreeNode right) {
        this.left = left;
        this.right = right;
        this.depth = 1 + Math.max(depthOf(left), depthOf(right));
    }

    /**
     * Levels of branches from this one down to its deepest leaf, this one included: the most
     * branches a walk from here keeps pending at once.
     */
    public int getTreeDepth() {
        return this.depth;
    }

    public static TreeNode getLeftChild(BranchNode node) {
        return node.left;
    }

    public static TreeNode getRightChild(BranchNode node) {
        return node.right;
    }

    public static int depthOf(TreeNode node) {
        return node instanceof BranchNode ? ((BranchNode) node).depth : 0;
    }
}
