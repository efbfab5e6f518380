/*
 * Searches the modifier-node tree below an attached focus-properties node and calls
 * FocusTargetNodeKt.invalidateFocusTarget on the focus-target nodes it reaches. A work vector
 * holds branches still to be searched. Branches whose aggregate kind set lacks the focus-target
 * bit are passed over in favour of their layout-node children. Otherwise the branch's child chain
 * is walked to its first node of that kind, which is then expanded through any delegates using a
 * second, lazily created stack.
 */
package androidx.compose.ui.focus;

import androidx.compose.foundation.E_2;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.NodeKind;

public final class FocusPropertiesModifierNodeKt {
    public static final void invalidateFocusProperties(FocusPropertiesModifierNode focusPropertiesModifierNode) {
        int focusTargetKind = NodeKind.constructor_impl(1024);
        if (!focusPropertiesModifierNode.getNode().isAttached()) {
            InlineClassHelperKt.throwIllegalStateException("visitChildren called on an unattached node");
        }
        // The work vector begins with room for 16 nodes and starts empty.
        MutableVector mutableVector = new MutableVector(new Modifier.Node[16], 0);
        Modifier.Node firstChild = focusPropertiesModifierNode.getNode().getChild$ui();
        // With no child in its own chain, the search begins at the node's layout-node children.
        if (firstChild == null) {
            DelegatableNodeKt.addLayoutNodeChildren(mutableVector, focusPropertiesModifierNode.getNode(), false);
        } else {
            mutableVector.add(firstChild);
        }
        while (mutableVector.getSize() != 0) {
            Modifier.Node branch = (Modifier.Node) E_2.m(mutableVector, 1);
            // A branch whose aggregate kind set has no focus-target bit is never walked link by
            // link; only its layout-node children are queued.
            if ((branch.getAggregateChildKindSet$ui() & focusTargetKind) == 0) {
                DelegatableNodeKt.addLayoutNodeChildren(mutableVector, branch, false);
            } else {
                Modifier.Node node = branch;
                while (true) {
                    if (node == null) {
                        break;
                    }
                    if ((node.getKindSet$ui() & focusTargetKind) != 0) {
                        // Stays null unless a delegating node has two or more matching delegates,
                        // so the common case allocates nothing.
                        MutableVector delegateStack = null;
                        Modifier.Node current = node;
                        while (true) {
                            if (current != null) {
                                if (current instanceof FocusTargetNode) {
                                    FocusTargetNodeKt.invalidateFocusTarget((FocusTargetNode) current);
                                } else if ((current.getKindSet$ui() & focusTargetKind) != 0 && (current instanceof DelegatingNode)) {
                                    DelegatingNode delegatingNode = (DelegatingNode) current;
                                    Modifier.Node delegate = delegatingNode.getDelegate$ui();
                                    int i = 0;
                                    while (delegate != null) {
                                        if ((delegate.getKindSet$ui() & focusTargetKind) != 0) {
                                            i++;
                                            // Example: delegates A (target kind), B (not) and C
                                            // (target kind). A becomes current. At C, A is pushed
                                            // and current cleared, then C is pushed, so the pops
                                            // below visit C before A.
                                            if (i == 1) {
                                                current = delegate;
                                            } else {
                                                if (delegateStack == null) {
                                                    delegateStack = new MutableVector(new Modifier.Node[16], 0);
                                                }
                                                if (current != null) {
                                                    delegateStack.add(current);
                                                    current = null;
                                                }
                                                delegateStack.add(delegate);
                                            }
                                        }
                                        delegate = delegate.getChild$ui();
                                    }
                                    // a single matching delegate is visited directly without using the stack
                                    if (i == 1) {
                                        continue;
                                    }
                                }
                                // Reached after a target is invalidated, after a non-matching
                                // node, or after two or more delegates were pushed; the next node
                                // comes from the delegate stack.
                                current = DelegatableNodeKt.pop(delegateStack);
                            } else {
                                break;
                            }
                        }
                        // Only the first target-kind node in a branch's chain is handled, and that
                        // branch's layout-node children are not queued, so targets beneath it are
                        // not reached by this search.
                        break;
                    } else {
                        node = node.getChild$ui();
                    }
                }
            }
        }
    }
}
