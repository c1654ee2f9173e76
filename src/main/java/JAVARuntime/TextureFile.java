/*
 * Represents a texture that is backed by an image file path, building on BaseTexture. It also
 * exposes two static factories that hand the runtime a GenericRegistration and a ClassInspector.
 * Their callbacks create blank instances, rebuild an instance from a saved Variable, and save an
 * instance back as a File-typed Variable holding its path. The restore and save logic is identical
 * in both callback sets, so a Variable written by either can be read back by either.
 */
package JAVARuntime;

import registry.ClassInspector;
import registry.InspectorCallbacks;
import registry.GenericRegistration;
import registry.GenericCallbacks;
import registry.Context;

import annotations.Exposed;

import util.Strings;

import com.nornelix.culturarebaixadabrasil.Engines.Utils.Variable;

import assets.BaseTexture;

@ClassCategory(cat = {"Material", "Files"})
public class TextureFile extends BaseTexture {
    
    // Supported image extensions, separated by '|'
    @Exposed
    private static String FILE_FORMAT = ".png|.jpg|.jpeg|.bmp|.webp|.heif|.ppm|.tif|.tga|.ivo|.nse";
    
    // No-arg constructor, used by both newInstance callbacks to make an instance with no path
    // passed in.
    public TextureFile() { }
    
    @Exposed
    public TextureFile(String filePath) { super(filePath); }
    
    @Override
    public String toString() {
        // Returns the fully qualified class name rather than the file path, so two textures with
        // different files print the same text.
        return this.getClass().getName();
    }
    
    @Exposed
    public static GenericRegistration genericInterface() {
        // Held in a final local so the anonymous callbacks below can read it.
        final Class thisClass = TextureFile.class;
        return new GenericRegistration(new GenericCallbacks() {
            
            @Override
            public Class getCls() {
                return thisClass;
            }
            
            @Override
            public String getFullName() {
                return thisClass.getName();
            }
            
            @Override
            public Object newInstance(Context context) {
                return new TextureFile();
            }
            
            @Override
            public boolean isRestorable() {
                return true;
            }
            
            @Override
            public Object restore(Variable variable, Context context) {
                Object newInstance = null;
                // Only File-typed variables produce an instance, and any other type returns null
                // instead of throwing.
                if (variable.type == Variable.Type.File) {
                   String path = variable.str_value;
                   newInstance = new TextureFile(path);
                }
                return newInstance;
            }
            
            @Override
            public Variable save(String varName, Object object, Context context) {
                // The cast runs before the null check: a null object casts without error and falls
                // through to an empty path, while a non-TextureFile object throws
                // ClassCastException.
                TextureFile texture = (TextureFile) object;
                if (texture != null)
                   return new Variable(varName, texture.getFilePath(), Variable.Type.File);
                // A null texture is still saved as a File variable with an empty path, which
                // restore turns into TextureFile("") rather than null.
                return new Variable(varName, "", Variable.Type.File);
            }

        });
    }
    
    @Exposed
    public static ClassInspector inspectorController() {
        final Class thisClass = TextureFile.class;
        return new ClassInspector(new InspectorCallbacks() {

            @Override
            public boolean match(String name, Context context) {
                boolean match = false;
                // Both sides pass through Strings.normalize and are compared against the fully
                // qualified name, not the simple name that getSimpleName returns.
                String className = Strings.normalize(thisClass.getName());
                if (className.equals(Strings.normalize(name)))
                   match = true;
                return match;
            }
            
            @Override
            public String getSimpleName(Context context) {
                return thisClass.getSimpleName();
            }
            
            @Override
            public Object newInstance(Context context) {
                return new TextureFile();
            }
            
            @Override
            public boolean isRestorable() {
                return true;
            }
            
            @Override
            public Object restore(Variable variable, Context context) {
                Object newInstance = null;
                // Same rule as the generic callbacks: any non-File variable type restores to null.
                if (variable.type == Variable.Type.File) {
                   String path = variable.str_value;
                   newInstance = new TextureFile(path);
                }
                return newInstance;
            }
            
            @Override
            public Variable save(String varName, Object object, Context context) {
                // Same cast-then-null-check order as the generic save above.
                TextureFile texture = (TextureFile) object;
                if (texture != null)
                   return new Variable(varName, texture.getFilePath(), Variable.Type.File);
                return new Variable(varName, "", Variable.Type.File);
            }

        });
    }
    
}
