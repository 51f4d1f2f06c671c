/*
 * Fixes BaseResponseBean's type parameter to Integer and adds no members.
 */
package entity;

public class IntResponseBean extends BaseResponseBean<Integer> {
}
