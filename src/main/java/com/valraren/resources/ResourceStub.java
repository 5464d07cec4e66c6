/*
 * Declares no members, so the final class carries nothing beyond its type.
 */
package com.valraren.resources;

public final class ResourceStub {
}
