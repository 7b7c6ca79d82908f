package jaldalix.optional.aweme

/**
 * Data of the open role-bind answer; nothing in it is read.
 */
class OpenRoleBindData
