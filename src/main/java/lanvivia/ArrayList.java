/*
 * Empty class with a no-argument constructor; its simple name collides with the standard list
 * class.
 */
package lanvivia;

public class ArrayList {
    public ArrayList(){        
    } 
}
