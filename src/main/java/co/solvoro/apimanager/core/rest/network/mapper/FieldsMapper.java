/*
 * Flattens a list of fields into one string map by copying each field's own map in list order.
 */
package co.solvoro.apimanager.core.rest.network.mapper;

import co.solvoro.apimanager.core.rest.field.Field;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FieldsMapper {
    public static Map<String, String> toMapFields(List<Field> fieldList) {
        HashMap<String, String> map = new HashMap<>();
        for (Field field : fieldList) {
            // On duplicate keys the later field's value wins.
            map.putAll(field.getMap());
        }
        return map;
    }
}
