package com.nornelix.culturarebaixadabrasil.Engines.Utils;

import com.google.gson.annotations.Expose;

/**
 * A named value saved as text with its type.
 */
public class Variable {
    public enum Type {
        File
    }

    @Expose
    public String name;
    @Expose
    public String str_value;
    @Expose
    public Type type;

    public Variable(String name, String value, Type type) {
        this.name = name;
        this.str_value = value;
        this.type = type;
    }
}
