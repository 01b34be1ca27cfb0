/*
 * Holds a lazily loaded value: load() calls the subclass's processLoad only while no value is
 * held, so a null result leaves the resource unloaded and the next load tries again.
 */
package com.lorralor.libgdx.resource;

public abstract class Resource<T> implements IResource {
    
    protected T mResource;
    
    protected final String mName;
    
    /**
     * @brief one of createXxx function in Xxxs
     */
    protected abstract T processLoad() throws Exception;

    public Resource(String name) {
        this.mName = name;
    }

    @Override
    public void load() throws Exception {
        if (!isLoaded()) {
            mResource = processLoad();
        }
    }//load
    
    public boolean isLoaded() {
        return (mResource != null);
    }//isLoaded
    
    public T getResource() {
        return mResource;
    }
    
}
