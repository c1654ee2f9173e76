package com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect;

/**
 * The UI canvas that rects are laid out on.
 */
public class SUIController {
}
