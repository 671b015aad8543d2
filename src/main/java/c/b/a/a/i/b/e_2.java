package c.b.a.a.i.b;

/**
 * Has no fields or methods of its own.
 */
final class e_2 {}
