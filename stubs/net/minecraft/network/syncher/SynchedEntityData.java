// Stand-in for the host.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> entityClass, EntityDataSerializer<T> serializer) {
        // Ignores both arguments; Minecraft numbers ids per entity class.
        return new EntityDataAccessor<>();
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.putIfAbsent(key, value) != null) throw new IllegalArgumentException("Duplicate data id");
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(checked(key)); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(checked(key), value); }

    private EntityDataAccessor<?> checked(EntityDataAccessor<?> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data id");
        return key;
    }
}
