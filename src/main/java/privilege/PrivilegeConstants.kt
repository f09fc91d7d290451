/*
 * Declares an empty PrivilegeConstants class with no members in the privilege package.
 */
package privilege

class PrivilegeConstants
