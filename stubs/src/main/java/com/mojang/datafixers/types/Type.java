// Stand-in for DataFixerUpper's Type (not served by any reachable registry): the data-fixer schema of a block entity, unused here.
package com.mojang.datafixers.types;

public interface Type<A> {
}
