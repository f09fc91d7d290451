package app.link.state;

/**
 * Capacity policy of the sparse arrays: a requested size is rounded up so that the array, with
 * the VM's object header, fills a power-of-two allocation.
 */
final class ArrayGrowth {
    private ArrayGrowth() {
    }

    static int idealByteSize(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        return need;
    }

    static int idealLongSize(int need) {
        return idealByteSize(need * 8) / 8;
    }
}
