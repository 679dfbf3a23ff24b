/*
 * Empty class with no fields or methods, adding nothing to Object.
 */
package com.evriza.www.entity.constants;

public class BaseEntity {
}
