/*
 * Exercises a texture file's two registrations: saving to a File variable that holds the path,
 * restoring from it, and the inspector's name matching. It also checks that the constructor chosen
 * decides a ThermalFlowError's type and which cause it keeps. Finally, it checks R's lookup of
 * files and directories in a temporary folder.
 */
package JAVARuntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nornelix.culturarebaixadabrasil.Engines.Utils.Variable;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import registry.Context;
import registry.GenericCallbacks;
import registry.InspectorCallbacks;

public class ScriptApiTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An empty Context instance, handed to every callback call.
     */
    private final Context context = new Context();

    @Test
    public void registrationSavesAndRestoresTextureFiles() {
        GenericCallbacks callbacks = TextureFile.genericInterface().callbacks;
        assertSame(TextureFile.class, callbacks.getCls());
        assertTrue(callbacks.newInstance(context) instanceof TextureFile);
        assertTrue(callbacks.isRestorable());

        Variable saved = callbacks.save("albedo", new TextureFile("textures/wall.png"), context);
        assertEquals("albedo", saved.name);
        assertEquals(Variable.Type.File, saved.type);
        assertEquals("textures/wall.png", saved.str_value);
        assertEquals("textures/wall.png", ((TextureFile) callbacks.restore(saved, context)).getFilePath());
        // A null texture saves as an empty path string instead of failing.
        assertEquals("", callbacks.save("none", null, context).str_value);
        // A Variable not produced by save, built here with a null last argument, restores to null
        // instead of a texture.
        assertNull(callbacks.restore(new Variable("other", "textures/wall.png", null), context));
    }

    @Test
    public void inspectorMatchesItsOwnClassOnly() {
        InspectorCallbacks callbacks = TextureFile.inspectorController().callbacks;
        assertTrue(callbacks.match("JAVARuntime.TextureFile", context));
        // Padding around the name must not break the match.
        assertTrue(callbacks.match(" JAVARuntime.TextureFile ", context));
        // Another class in the same package must not match, so matching uses the full class name,
        // not the package.
        assertFalse(callbacks.match("JAVARuntime.ThermalFlowError", context));
        assertEquals("TextureFile", callbacks.getSimpleName(context));
        Variable saved = callbacks.save("albedo", new TextureFile("a.png"), context);
        assertEquals("a.png", ((TextureFile) callbacks.restore(saved, context)).getFilePath());
    }

    @Test
    public void thermalFlowErrorKeepsItsKind() {
        // With only a message and a call stack, the error is simple and carries neither an
        // Exception nor an Error.
        ThermalFlowError simple = new ThermalFlowError("failed", "at main");
        assertEquals("failed", simple.getMessage());
        assertEquals("at main", simple.getCallStack());
        assertEquals(ThermalFlowError.TYPE_SIMPLE, simple.getType());
        assertNull(simple.getException());
        assertNull(simple.getError());

        Exception exception = new IllegalStateException();
        // Passing an Exception picks the overload that marks the error as an exception type, with
        // only the exception getter filled.
        ThermalFlowError wrapped = new ThermalFlowError("failed", "at main", exception);
        assertEquals(ThermalFlowError.TYPE_EXCEPTION, wrapped.getType());
        assertSame(exception, wrapped.getException());
        assertNull(wrapped.getError());

        Error error = new AssertionError();
        // Passing an Error picks the error type instead, with only the error getter filled.
        ThermalFlowError fatal = new ThermalFlowError("failed", "at main", error);
        assertEquals(ThermalFlowError.TYPE_ERROR, fatal.getType());
        assertSame(error, fatal.getError());
        assertNull(fatal.getException());
    }

    @Test
    public void rFindsFilesAndDirectories() throws Exception {
        File dir = folder.newFolder("scripts");
        // The file is written with content, so it exists as a regular file beside the directory.
        File file = Files.writeString(dir.toPath().resolve("main.txt"), "hello").toFile();
        assertTrue(R.getFile(dir.getPath()).isDirectory());
        R.File found = R.getFile(file.getPath());
        assertEquals(file.getPath(), found.getPath());
        assertFalse(found.isDirectory());
        // read_me_txt is a fixed entry whose path is a bare relative name, not a path under the
        // temporary folder.
        assertEquals("READ-ME.txt", R.read_me_txt.getPath());
    }
}
