/*
 * Contract for a tree of Request nodes covering membership, adding and removing children, moving,
 * emptiness and access to the root.
 */
package app.evririo.ai.obfuscated;

import com.bumptech.glide.request.Request;

public interface NodeTree {
    public boolean hasChild(Request node);

    public boolean addChild(Request node);

    public void removeChild(Request node);

    public boolean contains(Request request);

    public void moveTo(Request node);

    public boolean isEmpty();

    public NodeTree getRoot();
}
