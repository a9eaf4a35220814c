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
        char[] _tmp = util.Util.chars;
        pool = new ArrayDeque(0);
    }

    public static PooledKey obtain(Object obj)
    {
        PooledKey pooledkey;
        synchronized (pool)
        {
            pooledkey = (PooledKey)pool.poll();
        }
        if (pooledkey == null)
        {
            pooledkey = new PooledKey();
        }
        pooledkey.value = obj;
        return pooledkey;
    }

    public final boolean equals(Object obj)
    {
        if (!(obj instanceof PooledKey))
        {
            return false;
        } else
        {
            obj = (PooledKey)obj;
            return value.equals(((PooledKey) (obj)).value);
        }
    }

    public final int hashCode()
    {
        return value.hashCode();
    }
}
