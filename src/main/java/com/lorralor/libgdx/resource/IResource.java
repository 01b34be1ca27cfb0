/*
 * Lets callers trigger loading of any resource through one method.
 */
package com.lorralor.libgdx.resource;

public interface IResource {
    
    void load() throws Exception;

}
