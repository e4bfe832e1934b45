import javax.swing.Spring;

/**
 * Only a holder for the static factories below.
 */
public abstract class Spring2 extends Spring {
    // wraps a spring so that it cannot stretch beyond its preferred size
    public static Spring noStretch(Spring spring) {
	return new UnstretchableSpring(spring);
    }

    /**
     * Minimum and preferred pass through; the maximum is pinned to the preferred value.
     */
    private static class UnstretchableSpring extends Spring {
	Spring spring;
	int value = UNSET;

	protected UnstretchableSpring(Spring spring) {
	    this.spring = spring;
	}

	public int getMinimumValue() {
	    return spring.getMinimumValue();
	}

	public int getMaximumValue() {
	    // this is the key to making this unstretchable
	    return spring.getPreferredValue();
	}

	public int getPreferredValue() {
	    return spring.getPreferredValue();
	}

	public int getValue() {
	    return value != UNSET ? value : getPreferredValue();
	}

	/**
	 * The value is stored here and not passed to the wrapped spring, which is left unchanged.
	 */
	public void setValue(int value) {
	    this.value = value;
	}
    }

    // wraps a spring so that it cannot shrink below its preferred size
    public static Spring noShrink(Spring spring) {
	return new UnshrinkableSpring(spring);
    }

    /**
     * Maximum and preferred pass through; the minimum is pinned to the preferred value.
     */
    private static class UnshrinkableSpring extends Spring {
	Spring spring;
	int value = UNSET;

	protected UnshrinkableSpring(Spring spring) {
	    this.spring = spring;
	}

	public int getMinimumValue() {
	    // this is the key to making this unshrinkable
	    return spring.getPreferredValue();
	}

	public int getMaximumValue() {
	    return spring.getMaximumValue();
	}

	public int getPreferredValue() {
	    return spring.getPreferredValue();
	}

	public int getValue() {
	    return value != UNSET ? value : getPreferredValue();
	}

	public void setValue(int value) {
	    this.value = value;
	}
    }
}
