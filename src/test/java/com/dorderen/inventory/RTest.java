/*
 * Checks through reflection that every public static int in R's nested classes holds an id with
 * package byte 0x7f, a type byte shared within its class but by no other class, and a value no
 * other field uses.
 */
package com.dorderen.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdKeepsPackageTypeAndUniquenessRules() throws IllegalAccessException {
        // Maps each type byte to the first class that claims it, so a second class reusing that
        // byte fails.
        Map<Integer, String> classByTypeByte = new HashMap<>();
        Map<Integer, String> fieldById = new HashMap<>();
        assertFalse("R has no resource types", R.class.getDeclaredClasses().length == 0);
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getType() != int.class || !Modifier.isPublic(modifiers) || !Modifier.isStatic(modifiers)) {
                    continue;
                }
                String name = "R." + type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // Takes bits 16 to 23 of the id; for example, 0x7f020003 gives 0x02.
                int idTypeByte = (id >>> 16) & 0xff;
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                // The first qualifying field fixes the byte that every later field of this class
                // must match.
                if (typeByte == null) {
                    typeByte = idTypeByte;
                    assertNull("type byte shared with R." + classByTypeByte.get(typeByte),
                            classByTypeByte.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " type byte", (int) typeByte, idTypeByte);
                // put returns the earlier name when an id repeats, so the failure message names
                // both fields.
                assertNull(name + " repeats the id of " + fieldById.get(id), fieldById.put(id, name));
            }
        }
    }
}
