package b0.v.b;

import androidx.recyclerview.widget.DiffUtil;

// Adapts androidx.recyclerview.widget.DiffUtil.Callback: the real methods call the obfuscated ones.
public abstract class r extends DiffUtil.Callback {

    /** areContentsTheSame(oldItemPosition, newItemPosition). */
    public abstract boolean a(int oldItemPosition, int newItemPosition);

    /** areItemsTheSame(oldItemPosition, newItemPosition). */
    public abstract boolean b(int oldItemPosition, int newItemPosition);

    /** getNewListSize(). */
    public abstract int c();

    /** getOldListSize(). */
    public abstract int d();

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return a(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return b(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return c();
    }

    @Override
    public int getOldListSize() {
        return d();
    }
}
