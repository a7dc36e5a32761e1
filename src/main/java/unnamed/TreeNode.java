package unnamed;

/**
 * A node of a binary tree whose data sits in the leaves.
 */
public abstract class TreeNode {
}
