package com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Light;

/**
 * The engine's light.
 */
public class Light {
}
