/*
 * Holds resource id constants for the view-tree owner tags as plain int fields.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {

    public static final int view_tree_saved_state_registry_owner = 2131297021;

    public static final int view_tree_view_model_store_owner = 2131297022;
}
