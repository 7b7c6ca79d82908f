package jaldalix.optional.aweme

/**
 * Data of the inner role-bind answer; nothing in it is read.
 */
class InnerRoleBindData
