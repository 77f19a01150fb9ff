/*
 * Empty class with only a no-argument constructor and no fields or behavior.
 */
package dades;

public class Connexio {
    public Connexio(){
    }

}
