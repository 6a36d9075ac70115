/*
 * Wraps a single name and value pair as a one-entry map, built only through create.
 */
package co.solvoro.apimanager.core.rest.field;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * One named value sent with a request: as a query parameter on GET, form-encoded otherwise.
 */
public final class Field {

    private final Map<String, String> map;

    private Field(String name, String value) {
        // singletonMap cannot be changed afterwards: a put on the map that getMap returns throws
        // UnsupportedOperationException.
        map = Collections.singletonMap(name, value);
    }

    public static Field create(@NonNull String name, @NonNull String value) {
        return new Field(name, value);
    }

    public Map<String, String> getMap() {
        return map;
    }
}
