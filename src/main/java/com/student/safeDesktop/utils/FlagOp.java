/*
 * Wraps an int bit-mask change as an object: NO_OP returns the flags unchanged, addFlag sets bits
 * with OR, and removeFlag clears them with AND-NOT. The private constructor means only the
 * subclasses created in this class can exist.
 */
package com.student.safeDesktop.utils;

public abstract class FlagOp {

    public int apply(int flags) {
        return flags;
    }

    public static FlagOp NO_OP = new FlagOp() { };

    private FlagOp() { }

    public static FlagOp addFlag(final int flag) {
        return new FlagOp() {
            @Override
            public int apply(int flags) {
                return flags | flag;
            }
        };
    }

    public static FlagOp removeFlag(final int flag) {
        return new FlagOp() {
            @Override
            public int apply(int flags) {
                // For example, flags 0b0110 with flag 0b0010 give 0b0100.
                return flags & (~flag);
            }
        };
    }
}
