package unnamed;

import libcore.io.Memory;

public final class MemoryClassHolder {
    public static final int zero;

    static {
        zero = 0;
        // Resolving the class literal makes initialization fail where libcore.io.Memory is missing.
        Class<Memory> memory = Memory.class;
    }

    /**
     * Touching this class first runs the static check above.
     */
    public static Class<?> memoryClass() {
        return Memory.class;
    }
}
