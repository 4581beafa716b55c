package org.kie.kogito.trusty.storage.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * One named, typed input or output of a decision; its value is kept as JSON.
 */
public class TypedVariable {
    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    /**
     * JsonNode keeps any JSON value as sent, such as 30, "Ann" or true.
     */
    @JsonProperty("value")
    private JsonNode value;

    /**
     * Private and empty, for Jackson to build the object when it reads JSON.
     */
    private TypedVariable() {
    }

    public TypedVariable(String name, String type, JsonNode value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public JsonNode getValue() {
        return this.value;
    }
}
