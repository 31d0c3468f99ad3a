package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Point quadtree: a leaf holds items until it splits into four equal quadrants.
 */
public class QuadTree<T extends QuadTree.QuadTreeItem> {

	public interface QuadTreeItem {
		BaseGeoPoint getPosition();
	}

	/**
	 * Bounds of this quadtree instance
	 */
	private final Bounds bounds;

	/**
	 * Objects in this instance.
	 * Only if this instanceof a leaf
	 */
	private List<T> items;

	/**
	 * List of sub quadtrees.
	 * Only if this instanceof not a leaf
	 */
	private List<QuadTree<T>> children = null;

	/**
	 * Tree depth of this instance, root has depth 0.
	 */
	private final int depth;

	public QuadTree(double minX, double maxX, double minY, double maxY) {
		this(new Bounds(minX, maxX, minY, maxY));
	}

	public QuadTree(Bounds bounds) {
		this(bounds, 0);
	}

	private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
		this(new Bounds(minX, maxX, minY, maxY), depth);
	}

	private QuadTree(Bounds bounds, int depth) {
		this.bounds = bounds;
		this.depth = depth;
	}

	private void insertAt(double x, double y, T item) {
		if (children != null) {
			// Child order is 0 low-x/low-y, 1 high-x/low-y, 2 low-x/high-y, 3 high-x/high-y, and
			// it must match the order in subdivide. A point exactly on a center line goes to the
			// higher side.
			if (y < bounds.centerY) {
				if (x < bounds.centerX) {
					children.get(0).insertAt(x, y, item);
				} else {
					children.get(1).insertAt(x, y, item);
				}
			} else {
				if (x < bounds.centerX) {
					children.get(2).insertAt(x, y, item);
				} else {
					children.get(3).insertAt(x, y, item);
				}
			}
		} else {
			if (items == null) {
				// start new leaf!
				items = new ArrayList<>();
			}

			// insert node
			items.add(item);
			// A leaf splits when it reaches 51 items, but only above depth 40. At depth 40 it
			// keeps growing, so many items at one position cannot recurse without end.
			if (items.size() > 50 && depth < 40) {
				// need to subdivide now
				subdivide();
			}

		}
	}

	private void subdivide() {
		children = new ArrayList<>(4);
		children.add(new QuadTree<>(
				bounds.minX, bounds.centerX,
				bounds.minY, bounds.centerY,
				depth + 1));
		children.add(new QuadTree<>(
				bounds.centerX, bounds.maxX,
				bounds.minY, bounds.centerY,
				depth + 1));
		children.add(new QuadTree<>(
				bounds.minX, bounds.centerX,
				bounds.centerY, bounds.maxY,
				depth + 1));
		children.add(new QuadTree<T>(
				bounds.centerX, bounds.maxX,
				bounds.centerY, bounds.maxY,
				depth + 1));

		// Clearing items turns this node into an inner node. Since children is already set, each
		// reinsert below goes down to a child.
		List<T> oldItems = items;
		items = null;

		for (T item : oldItems) {
			insertAt(item.getPosition().x, item.getPosition().y, item);
		}
	}

	public void insert(T item) {
		BaseGeoPoint pos = item.getPosition();
		// Points outside this tree's bounds are dropped without notice.
		if (bounds.containsPoint(pos.x, pos.y))
			insertAt(pos.x, pos.y, item);
	}

	public Collection<T> query(Bounds query) {
		ArrayList<T> queryResult = new ArrayList<>();
		collect(query, queryResult);
		return queryResult;
	}

	private void collect(Bounds query, Collection<T> result) {
		if (!bounds.intersects(query)) {
			// we do not expect any bounds to be inside here
			return;
		}

		if (children != null) {
			// ask children to return items
			for (QuadTree<T> child : children) {
				child.collect(query, result);
			}
		} else if (items != null) {
			// test all items in this node
			if (query.containsBounds(bounds)) {
				result.addAll(items);
			} else {
				for (T item : items) {
					if (query.containsPosition(item.getPosition())) {
						result.add(item);
					}
				}
			}
		}
	}
}
