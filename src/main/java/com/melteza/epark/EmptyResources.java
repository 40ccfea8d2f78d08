/*
 * Declares an empty final class with no members or behaviour.
 */
package com.melteza.epark;

public final class EmptyResources {
}
