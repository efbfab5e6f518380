/*
 * Abstract subclass of b_2 that adds no members of its own.
 */
package serialization;

import z4.b_2;

public abstract class AbstractBaseModel extends b_2 {
}
