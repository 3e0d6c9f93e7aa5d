/*
 * Represents one node of a tree whose subtrees form an expression program, with subclasses
 * supplying evaluate, getExpression and duplicate. Children are kept by position in a list that
 * may hold null slots, and the parent link is set separately because setChild does not set it. The
 * size and depth getters only return values cached by traverse, so call traverse on the root after
 * any change to the tree. getTreeForm, equals, hashCode and clone all work from getExpression and
 * the child list.
 */
package algorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * This is Generic tree structure<br>
 * This is a based abstract class.<br>
 * 多分木による個体表現
 * 
 *
 * @param <RETURN_TYPE> Evaluate return type<br>評価関数のreturn型
 * @param <ARG_TYPE> Evaluate arguments type
 */
public abstract class AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> {
	/**
	 * These marks wrap and separate child forms in getTreeForm.
	 */
	private static final String leftParenthesis = "[";
	private static final String rightParenthesis = "]";
	private static final String splitter = ",";
	
    private List<AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE>> childPointer;
    private AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> parentPointer;

    // 以下の情報はtraverseなどで各ノード間の情報を取得するときに更新されるフラグ的な変数
    private short currentNodeNumber;
    /**
     * Stored as short and byte, so the setters and traverse cast the int values they are given.
     */
    private short currentFunctionNodeNumber;
    private byte  currentTreeDepth;
    private byte  currentDepthAt;

    /**
     * A new node has no children and counts as a leaf until slots are added.
     */
    public AbstPopBasedSearch() {
        childPointer = new ArrayList<>();
    }

    /**
     * 子ノードの数を設定する。
     *
     * @param  n 設定する子ノードの数
     */
    public void setChildNumber(int n) {
        // Appends empty slots after any existing ones, so call it on an empty list to get exactly
        // n children.
        for(int i = 0; i < n; i++) {
            childPointer.add(null);
        }
    }

    /**
     * 子ノードをすべて削除する。
     */
    public void clearChild() {
    	// Replaces the list rather than clearing it, so a list returned earlier by getChildList
    	// keeps the old children.
    	childPointer = new ArrayList<>();
    }

    /**
     * 配下のノードを深さ優先の順序で走査し、ノード数・関数ノード数・木の深さを更新する。
     *
     * @param  inputCurrentDepthAt このノードが何段目にあるか
     */
    public void traverse(int inputCurrentDepthAt) {
        // These sums are built from the children's cached values, which the recursive call just
        // below refreshes first.
        int tmpNodeNumber = 0;
        int tmpFunctionNumber = 0;
        int tmpTreeDepth = 0;
        // このノードが何段目にあるのか更新
       currentDepthAt = (byte)inputCurrentDepthAt;
        // Any node with at least one child counts as a function node. For a root with two leaf
        // children, the result is 3 nodes, 1 function node and depth 2.
        if(this.getChildNumber() != 0) { // このインスタンスが子ノードを有する場合
            for (int i = 0; i < this.childPointer.size(); i++) {
                this.getChild(i).traverse(inputCurrentDepthAt + 1);
                // このノードが配下に持つすべてのノードのノード個数をインクリメント
                tmpNodeNumber += this.getChild(i).getNodeNumber();
                // このノードが配下に持つすべてのノードの関数ノード個数をインクリメント
                tmpFunctionNumber += this.getChild(i).getFunctionNodeNumber();
                if( tmpTreeDepth < this.getChild(i).getTreeDepth() ) {
                    tmpTreeDepth = this.getChild(i).getTreeDepth();
                }
            }
            // The +1 adds this node itself to the totals of its subtrees.
            currentNodeNumber = (short)(tmpNodeNumber + 1);
            currentFunctionNodeNumber = (short)(tmpFunctionNumber + 1);
            currentTreeDepth = (byte)(tmpTreeDepth+1);
        }
        else { // このインスタンスが子ノードを有さない終端記号の場合
            // A leaf counts only itself, has no function nodes and has depth 1.
            currentNodeNumber = 1;
            currentFunctionNodeNumber = 0;
            currentTreeDepth = 1;
        }
    }
    
    /**
     * 式展開せず、木構造の順に式を文字列で取得する。
     * @return 式展開していない式
     */
    public String getTreeForm() {
    	// The result is built recursively, so "+" with children "x" and "1" yields "+[x,1]", and a
    	// leaf yields only its expression.
    	StringBuilder currentString = new StringBuilder();
    	currentString.append(this.getExpression());
    	
    	// 子ノードに対する処理
    	if (this.getChildNumber() != 0) {
    		currentString.append(leftParenthesis);
    	}
    	for (int i = 0; i < this.getChildNumber(); i++) {
    		if (i != this.getChildNumber() - 1) {
    			currentString.append(this.getChild(i).getTreeForm());
    			currentString.append(splitter);
    		}
    		else {
    			currentString.append(this.getChild(i).getTreeForm());
    		}
    	}
    	if (this.getChildNumber() != 0) {
    		currentString.append(rightParenthesis);
    	}
    	return currentString.toString();
    }

    /**
	 * 子ノードを取得する。
	 *
	 * @param  index 取得する子ノードのインデックス。0スタート。
	 * @return 子ノード
	 */
    public AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> getChild(int index) {
        // A negative index gets past this check and fails in the list's get instead.
        if(index >= this.getChildNumber()) {
            throw new IllegalArgumentException("Out of child index exception");
        }
        else {
            return this.childPointer.get(index);
        }
    }

    /**
     * Returns the live list, so changes made through it change this node.
     */
    public List<AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE>> getChildList() {
    	return this.childPointer;
    }

    /**
     * 親ノードを取得する
     *
     * @return 親ノード
     */
    public AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> getParent() {
        return this.parentPointer;
    }

    /**
     * このノードの親ノードを設定する
     *
     * @param  parentp このノードの親ノードとなるシンボルノード
     */
    public void setParent(AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> parentp) {
        this.parentPointer = parentp;
    }

    /**
     * 自身に子ノードを設定する
     *
     * @param  childp 子ノードとなるノード
     * @param  position 子ノードを設定する掲載位置
     */
    public void setChild(AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> childp, int position) {
        // A position past the end is padded with nulls. For size 1 and position 3, two nulls are
        // added, the child lands at index 3 and the size becomes 4.
        if(this.childPointer.size() <= position) {
            int diff = position - this.childPointer.size();
            for (int i = 0; i < diff; i++) {
                this.childPointer.add(null);
            }
            this.childPointer.add(childp);
        } 
        else {
            this.childPointer.set(position, childp);
        }
    }
    
    /**
     * このノードが配下に従えるノードの数を取得する
     * @return このノードの子ノードの数
     */
    public int getChildNumber() {
        return this.childPointer.size();
    }
    
    /**
     * このノードが配下に従えるノードの総数を取得する
     * @return このノードの子ノードの総数
     */
    public int getNodeNumber() {
        return this.currentNodeNumber;
    }
    
    /**
     * このノードが配下に従える関数のノードの総数を取得する
     * @return このノードが配下に従える関数のノードの総数
     */
    public int getFunctionNodeNumber() {
        return this.currentFunctionNodeNumber;
    }

    /**
     * このノードが配下に従える関数のノードの子孫たちの深さの最大値+1を取得する
     * @return このノードを根とする木の深さ
     */
    public int getTreeDepth() {
        return this.currentTreeDepth;
    }
    
    /**
     * ノードの数を設定する
     * @param newNodeNumber 設定するノードの数
     */
    public void setNodeNumber(int newNodeNumber) {
        this.currentNodeNumber = (short)newNodeNumber;
    }
    
    /**
     * 関数ノードの数を設定する
     * @param newFunctionNodeNumber 設定するノードの数
     */
    public void setFunctionNodeNumber(int newFunctionNodeNumber) {
        this.currentFunctionNodeNumber = (short)newFunctionNodeNumber;
    }
    
    /**
     * 木の深さを更新する
     * @param newTreeDepth 設定する深さ
     */
    public void setTreeDepth(int newTreeDepth) {
        this.currentTreeDepth = (byte)newTreeDepth;
    }
    
    /**
     * このノードが何段目にあるのか取得する
     * @return このノードの深さ
     */
    public int getDepthAt() {
        return currentDepthAt;
    }

    /**
     * このノードが配下にもつ式表現部分木に対して評価値を返す。
     * @return このノードが配下にもつ式表現部分木に対して評価値
     */
    public abstract RETURN_TYPE evaluate(ARG_TYPE xs);

	/**
	 * 配下のノードすべてを含む文字列表現のGPプログラムを表す文字列
	 * @return このノードの表現
	 */
	public abstract String getExpression();

	/**
	 * このノードの複製を返す。
	 *
	 * @return 複製したノード
	 */
	public abstract AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> duplicate();

	@Override
	public boolean equals(Object targetObject) {
		// Equality depends only on the expression string, so nodes of different subclasses or
		// generic types with the same string are equal.
		if(!(targetObject instanceof AbstPopBasedSearch)) {
			return false;
		}
		else {
			return ((AbstPopBasedSearch<?, ?>)targetObject).getExpression().equals(this.getExpression());
		}
	}

	/**
	 * equals と同じく表現から求める。
	 */
	@Override
	public int hashCode() {
		// Uses the same string as equals, so equal nodes share a hash code.
		return getExpression().hashCode();
	}

	/**
	 * 個体を表すクラス全般に対するdeep copy<br>
	 * duplicate()で複製したノードに、各子ノードのcloneを同じ位置に設定する。空の位置は空のまま。
	 * @return 複製した木
	 */
	@Override
	public Object clone() {
		// duplicate is expected to copy this node alone, while the loop rebuilds the subtree below
		// it.
		AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> copy = this.duplicate();
		for (int i = 0; i < this.getChildNumber(); i++) {
			AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE> childCopy = null;
			// Null slots stay null in the copy, and each cloned child gets the new node as its
			// parent.
			if (this.getChild(i) != null) {
				childCopy = (AbstPopBasedSearch<RETURN_TYPE, ARG_TYPE>)this.getChild(i).clone();
				childCopy.setParent(copy);
			}
			// Goes by index, so child i of the copy matches child i here, whether it is padded or
			// replaced.
			copy.setChild(childCopy, i);
		}
		return copy;
	}
}
