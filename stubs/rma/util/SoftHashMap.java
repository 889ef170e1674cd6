// Stand-in for the outside library class rma.util.SoftHashMap: a map (used as a cache) whose
// values are held through soft references, so the garbage collector may drop them when memory
// runs short; a dropped value reads as absent.
package rma.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SoftHashMap<K, V> extends AbstractMap<K, V>
{
	private final Map<K, SoftValue<K, V>> _map = new HashMap<K, SoftValue<K, V>>();
	private final ReferenceQueue<V> _queue = new ReferenceQueue<V>();

	private static class SoftValue<K, V> extends SoftReference<V>
	{
		final K key;

		SoftValue(V value, K key, ReferenceQueue<V> queue)
		{
			super(value, queue);
			this.key = key;
		}
	}

	/** Drops the entries whose values were collected. */
	@SuppressWarnings("unchecked")
	private void expunge()
	{
		SoftValue<K, V> sv;
		while ((sv = (SoftValue<K, V>)_queue.poll()) != null)
		{
			if (_map.get(sv.key) == sv)
			{
				_map.remove(sv.key);
			}
		}
	}

	@Override
	public V get(Object key)
	{
		expunge();
		SoftValue<K, V> sv = _map.get(key);
		return sv == null ? null : sv.get();
	}

	@Override
	public V put(K key, V value)
	{
		expunge();
		SoftValue<K, V> old = _map.put(key, new SoftValue<K, V>(value, key, _queue));
		return old == null ? null : old.get();
	}

	@Override
	public V remove(Object key)
	{
		expunge();
		SoftValue<K, V> old = _map.remove(key);
		return old == null ? null : old.get();
	}

	@Override
	public void clear()
	{
		_map.clear();
		expunge();
	}

	@Override
	public int size()
	{
		expunge();
		return _map.size();
	}

	/**
	 * A snapshot of the entries whose values are still held.
	 */
	@Override
	public Set<Map.Entry<K, V>> entrySet()
	{
		expunge();
		Set<Map.Entry<K, V>> entries = new LinkedHashSet<Map.Entry<K, V>>();
		for (Map.Entry<K, SoftValue<K, V>> e : _map.entrySet())
		{
			V value = e.getValue().get();
			if (value != null)
			{
				entries.add(new SimpleImmutableEntry<K, V>(e.getKey(), value));
			}
		}
		return entries;
	}
}
