/*
 * Runs three demonstrations in turn and prints each result: a vector rotated and round-tripped
 * through JSON, a box moved by a rotate-and-translate matrix, and a texture saved then restored
 * through its generic callbacks.
 */
package example;

import JAVARuntime.TextureFile;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.AABB;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector3;
import com.nornelix.culturarebaixadabrasil.Engines.Utils.Variable;

import registry.Context;
import registry.GenericCallbacks;

/**
 * Drives a few jobs through the engine's classes and prints what they computed.
 */
public class Example {

    public static void main(String[] args) {
        Vector3 rotated = new Vector3(1, 0, 0).rotate(0, 90, 0);
        String json = rotated.toJson();
        System.out.println("(1, 0, 0) rotated by yaw 90: " + rotated.formatString(3));
        System.out.println("as JSON: " + json + " read back: " + Vector3.fromJson(json).formatString(3));

        AABB box = new AABB(1, 2, 3, -1, -2, -3, 0, 0, 0);
        // The nine-argument constructor leaves radius 0; transform multiplies it by the largest
        // column length, which is 1 here, so the moved radius stays 4.
        box.setRadius(4);
        // Column-major rotation by 90 degrees about z, then a move of 10 along x.
        float[] matrix = {0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 1, 0, 10, 0, 0, 1};
        // Output x is 10 minus input y and output y is input x, so corners give max (12, 1, 3),
        // min (8, -1, -3) and center (10, 0, 0).
        AABB moved = box.transform(matrix);
        System.out.println("box max " + box.formatString(1) + " min " + box.getMin().formatString(1)
                + " -> max " + moved.formatString(1) + " min " + moved.getMin().formatString(1)
                + " center " + moved.getCenter().formatString(1) + " radius " + moved.getRadius());

        GenericCallbacks callbacks = TextureFile.genericInterface().callbacks;
        Variable saved = callbacks.save("albedo", new TextureFile("textures/wall.png"), new Context());
        TextureFile restored = (TextureFile) callbacks.restore(saved, new Context());
        System.out.println("TextureFile saved as " + saved.type + " variable '" + saved.name + "' = " + saved.str_value
                + ", restored with path " + restored.getFilePath());
    }
}
