/*
 * Walks the leaves of a binary tree from left to right, using an explicit stack of branch nodes
 * whose right subtrees are still unvisited. The constructor descends the left spine of the root.
 * next returns the stored leaf and finds the following one by popping a branch and descending the
 * left spine of its right child, passing over leaves whose isSkippable is true. A leaf root yields
 * itself once.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TreeIterator implements Iterator<LeafNode> {

  public final ArrayDeque<BranchNode> stack;
  public LeafNode nextNode;

  public TreeIterator(TreeNode root, TreeIteratorMarker marker) {
    if (root instanceof BranchNode) {
      BranchNode branchRoot = (BranchNode)root;
      stack = new ArrayDeque<>(branchRoot.getTreeDepth());
      stack.push(branchRoot);
      nextNode = pushLeftmost(BranchNode.getLeftChild(branchRoot));
    } else {
      stack = null;
      nextNode = (LeafNode)root;
    }
  }

  @Override
  public final LeafNode next() {
    LeafNode toReturn = nextNode;
    if (toReturn == null) {
      throw new NoSuchElementException();
    }
    LeafNode candidate;
    do {
      candidate = null;
      if (stack == null || stack.isEmpty()) {
        break;
      }
      candidate = pushLeftmost(BranchNode.getRightChild(stack.pop()));
    } while (candidate.isSkippable());
    nextNode = candidate;
    return toReturn;
  }

  @Override
  public final boolean hasNext() {
    return nextNode != null;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  public final LeafNode pushLeftmost(TreeNode node) {
    while (node instanceof BranchNode) {
      BranchNode branchNode = (BranchNode)node;
      stack.push(branchNode);
      node = BranchNode.getLeftChild(branchNode);
    }
    return (LeafNode)node;
  }

}
