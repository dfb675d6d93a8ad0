/*
 * Holds objects in arrival order for threads to share. addObject appends and wakes every thread
 * waiting on this object's monitor, and getObject removes from the head. StartWait and StartNotify
 * use that same monitor, so a consumer can block until something is added.
 */
package dispatcher.utils;

import java.util.ArrayList;
import java.util.List;

public class SyncBuffer {
     
    private List<Object> buffer = new ArrayList<Object>();
     
    public synchronized void addObject(Object obj){
        buffer.add(obj);
        notifyAll();
    }

    public synchronized Object getObjectSync() {        
    	
        return null;
    }
     
    public synchronized Object getObject() {
    	Object ret;

    	// On an empty buffer, get(0) throws IndexOutOfBoundsException before anything is removed.
    	ret = buffer.get(0);
    	buffer.remove(0);

        return ret;
    }
    
    public boolean isEmpty() {
    	return buffer.isEmpty();
    }
    
    public synchronized void StartNotify() {
    	notifyAll();
    }
    
    public synchronized void StartWait() {
    	try {
			wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Catching InterruptedException clears the thread's interrupt flag; setting it again
			// lets the caller still see the interrupt.
			Thread.currentThread().interrupt();
		}
    }

	public List<Object> getList() {
		// Returns the backing list itself, so changes made through it bypass this object's
		// synchronized methods.
		return buffer;
	}
}
