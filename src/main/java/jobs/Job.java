/*
 * A unit of work whose run method returns a result object.
 */
package jobs;

/**
 * A piece of work that yields a result.
 */
public interface Job {
    Object run();
}
