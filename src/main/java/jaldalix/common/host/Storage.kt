package jaldalix.common.host

/**
 * Where the host's config loader keeps what it loads.
 */
interface Storage
