/*
 * Holds an identifier as text, and copy and matches accept a null argument. Only the exposed id
 * field is written or read by a Gson limited to Expose fields.
 */
package identity;

import com.google.gson.annotations.Expose;

/**
 * An identifier kept as its text.
 */
public class GUID {
    @Expose
    public final String id;

    public GUID(String id) {
        this.id = id;
    }

    public static GUID copy(GUID guid) {
        return guid == null ? null : new GUID(guid.id);
    }

    public boolean matches(GUID other) {
        return other != null && id.equals(other.id);
    }

    public boolean isEmpty() {
        return id == null || id.isEmpty();
    }
}
