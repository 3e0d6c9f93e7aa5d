/*
 * Checks the tree bookkeeping of AbstPopBasedSearch through a minimal subclass whose expression is
 * just its name, so tree forms and equality read as plain strings. Each test builds a small tree
 * by hand, linking parents itself, then checks counts and depth, equality, or a clone.
 */
package algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 10: the tree of nodes, through a subclass as the library's callers make one. */
public class AbstPopBasedSearchTest {

	static class Node extends AbstPopBasedSearch<Double, Double> {
		private final String name;

		/**
		 * Places each child in slot i and points it back at this node, so a tree is built
		 * bottom-up from children already built.
		 */
		Node(String name, Node... children) {
			this.name = name;
			for (int i = 0; i < children.length; i++) {
				setChild(children[i], i);
				children[i].setParent(this);
			}
		}

		public Double evaluate(Double x) {
			return x;
		}

		public String getExpression() {
			return name;
		}

		/**
		 * Copies only the name, with no children, so the clone test expects the children and their
		 * parent links to come from clone itself.
		 */
		public AbstPopBasedSearch<Double, Double> duplicate() {
			return new Node(name);
		}
	}

	@Test
	public void traverseCountsNodesFunctionNodesAndDepth() {
		// f has children g and b, and g has child a: four nodes, two of which (f and g) have
		// children, three levels, written f[g[a],b].
		Node f = new Node("f", new Node("g", new Node("a")), new Node("b"));
		f.traverse(0);
		assertEquals(4, f.getNodeNumber());
		assertEquals(2, f.getFunctionNodeNumber());
		assertEquals(3, f.getTreeDepth());
		assertEquals(1, f.getChild(0).getDepthAt());
		assertEquals("f[g[a],b]", f.getTreeForm());
	}

	@Test
	public void equalsComparesExpressions() {
		// Equality goes by getExpression alone, so f with a child equals a lone f, and a String is
		// never equal to a node.
		assertEquals(new Node("f", new Node("a")), new Node("f"));
		assertNotEquals(new Node("f"), new Node("g"));
		assertNotEquals(new Node("f"), "f");
	}

	@Test
	public void cloneIsADeepCopyWithParentsSetAndEmptySlotsKept() {
		Node g = new Node("g", new Node("a"));
		Node f = new Node("f");
		// Slot 1 is filled while slot 0 stays empty, so the child count is 2 and the copy must
		// keep slot 0 as null.
		f.setChild(g, 1);
		Node copy = (Node) f.clone();
		assertEquals(2, copy.getChildNumber());
		assertNull(copy.getChild(0));
		assertEquals("g[a]", copy.getChild(1).getTreeForm());
		assertNotSame(g, copy.getChild(1));
		assertNotSame(g.getChild(0), copy.getChild(1).getChild(0));
		assertSame(copy, copy.getChild(1).getParent());
		assertSame(copy.getChild(1), copy.getChild(1).getChild(0).getParent());
	}
}
