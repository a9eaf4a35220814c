/*
 * Wraps any object as a key whose equals and hashCode delegate to the wrapped value, so two keys
 * match when their values do. obtain reuses an instance polled from the shared deque under its
 * lock, or allocates one when the deque is empty.
 */
package app.loader;

import java.util.ArrayDeque;

public final class PooledKey {

    public static final ArrayDeque pool;
    public Object value;

    static
    {
        pool = new ArrayDeque(0);
    }

    public static PooledKey obtain(Object value)
    {
        PooledKey pooledKey;
        synchronized (pool)
        {
            pooledKey = (PooledKey) pool.poll();
        }
        if (pooledKey == null)
        {
            pooledKey = new PooledKey();
        }
        pooledKey.value = value;
        return pooledKey;
    }

    public final boolean equals(Object other)
    {
        if (!(other instanceof PooledKey))
        {
            return false;
        } else
        {
            return value.equals(((PooledKey) other).value);
        }
    }

    public final int hashCode()
    {
        return value.hashCode();
    }
}
