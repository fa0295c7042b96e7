/*
 * Reads and writes id-tagged fields in an Android Parcel, each laid out as a size int, an id int
 * and then data. Writing calls b(id) once per field, which first closes the previous field through
 * a() by patching its size. Reading calls a(id), which skips forward field by field between f and
 * g.
 */
package v0.a0;

import android.os.Parcel;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class b extends a
{
    public final int g;
    public final Parcel e;
    public final String h;
    // data positions of the size slots of written fields, keyed by field id
    public final SparseIntArray d = new SparseIntArray();
    /**
     * Id of the field being written, -1 before the first b(id) so that a() patches nothing.
     */
    public int i = -1;
    /**
     * Start of the next unread field, which begins at f and grows by each size read.
     */
    public int j = 0;
    public final int f;
    public int k = -1;

    public b(Parcel parcel)
    {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap<String, Method>(),
                new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Class>());
    }

    public b(Parcel parcel, int start, int end, String prefix, androidx.collection.ArrayMap<String, Method> methods,
            androidx.collection.ArrayMap<String, Method> otherMethods, androidx.collection.ArrayMap<String, Class> classes)
    {
        super(methods, otherMethods, classes);
        this.e = parcel;
        this.f = start;
        this.g = end;
        this.j = this.f;
        this.h = prefix;
    }

    @Override
    public boolean a(int id)
    {
        while (this.j < this.g)
        {
            if (this.k == id)
                return true;
            // Ids compare as strings, so with k = 10 and id = 9, "10" sorts before "9" and the
            // scan goes on.
            if (String.valueOf(this.k).compareTo(String.valueOf(id)) > 0)
                return false;
            this.e.setDataPosition(this.j);
            int i = this.e.readInt();
            this.k = this.e.readInt();
            // The size counts both header ints, so adding it lands on the next field's header.
            this.j = (i + this.j);
        }
        return this.k == id;
    }

    @Override
    public a b()
    {
        Parcel parcel = this.e;
        int i = parcel.dataPosition();
        // A child with no field read yet ends at g; otherwise it ends at the next unread field.
        int j = this.j == this.f ? this.g : this.j;
        return new b(parcel, i, j, this.h + "  ", this.a_4, this.b, this.c);
    }

    @Override
    public void b(int id)
    {
        a();
        this.i = id;
        this.d.put(id, this.e.dataPosition());
        this.e.writeInt(0);
        this.e.writeInt(id);
    }

    @Override
    public String c()
    {
        return this.e.readString();
    }

    @Override
    public void a()
    {
        if (this.i >= 0)
        {
            int i = this.d.get(this.i);
            int j = this.e.dataPosition();
            this.e.setDataPosition(i);
            // With the slot at 100 and the position at 120, this writes 20, which covers the size,
            // the id and 12 data bytes.
            this.e.writeInt(j - i);
            this.e.setDataPosition(j);
        }
    }
}
