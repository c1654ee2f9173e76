package com.nornelix.culturarebaixadabrasil.Engines.Utils;

import annotations.FieldMarker;

/**
 * A named value saved as text with its type.
 */
public class Variable {
    public enum Type {
        File
    }

    @FieldMarker
    public String name;
    @FieldMarker
    public String str_value;
    @FieldMarker
    public Type type;

    public Variable(String name, String value, Type type) {
        this.name = name;
        this.str_value = value;
        this.type = type;
    }
}
