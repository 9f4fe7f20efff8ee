// Stand-in for Minecraft's NbtCompound (class_2487): named values (int, boolean, UUID, compound, list).
package net.minecraft;

import java.util.HashMap;
import java.util.UUID;

public class class_2487 extends HashMap<String, Object> {
    /** getList: empty when absent or not a list of that element type (10 = compound). */
    public class_2499 method_10554(String key, int type) {
        if (get(key) instanceof class_2499 list && type == 10 && list.stream().allMatch(class_2487.class::isInstance)) {
            return list;
        }
        return new class_2499();
    }

    /** getUuid */
    public UUID method_25926(String key) {
        return (UUID) get(key);
    }

    /** getBoolean: false when absent. */
    public boolean method_10577(String key) {
        return get(key) instanceof Boolean value && value;
    }

    /** getInt: 0 when absent. */
    public int method_10550(String key) {
        return get(key) instanceof Integer value ? value : 0;
    }

    /** putUuid */
    public void method_25927(String key, UUID value) {
        put(key, value);
    }

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        put(key, value);
    }

    /** putInt */
    public void method_10569(String key, int value) {
        put(key, value);
    }

    /** put */
    public void method_10566(String key, Object element) {
        put(key, element);
    }
}
