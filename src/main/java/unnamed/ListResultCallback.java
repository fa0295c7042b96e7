/*
 * Observes list updates for two fragments, chosen by kind. Kind 0 turns a list of AppInfo into
 * package names and stores them on a ProxyFilterFragment. Kind 1 passes the list, with the
 * fragment's root view, to an InviteFriendsFragment's bindAppItems. Other kinds throw a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.entercode.ui.InviteFriendsFragment;
import app.filter.fragment.ProxyFilterFragment;
import app.vpn.share.AppInfo;
import androidx.lifecycle.Observer;

public final class ListResultCallback<T> implements Observer {
    public final int kind;
    public final Object owner;
    
    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0:
                final Iterable<Object> items = (List<Object>) o;
                final ProxyFilterFragment proxyFilterFragment = (ProxyFilterFragment) owner;
                List<String> packageNames;
                // A null list sets selectedPackages to null rather than to an empty list;
                // otherwise a new ArrayList is built on every update.
                if (items != null) {
                    packageNames = new ArrayList<String>(w0.e.b.b.d.n.f.a(items, 10));
                    final Iterator<Object> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        // Every element must be an AppInfo; anything else fails the cast with a
                        // ClassCastException.
                        packageNames.add((String)((AppInfo)iterator.next()).packageName);
                    }
                } else {
                    packageNames = null;
                }
                proxyFilterFragment.selectedPackages = packageNames;
                return;
                
            case 1:
                final List list = (List) o;
                final InviteFriendsFragment inviteFriendsFragment = (InviteFriendsFragment) owner;
                // Binding needs both tag and root to be non-null; a missing one leads to f.c or
                // f.d with the field name and then a NullPointerException.
                if (inviteFriendsFragment.tag == null) {
                    w0.e.b.b.d.n.f.c("tag");
                    throw null;
                } else {
                    final View root = inviteFriendsFragment.root;
                    if (root == null) {
                        w0.e.b.b.d.n.f.d("root");
                        throw null;
                    } else {
                        inviteFriendsFragment.bindAppItems(root, list);
                        return;
                    }
                }
                
            default:
                throw null;
        }
    }
    
    public ListResultCallback(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
