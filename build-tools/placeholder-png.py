import zlib,struct,sys
def png(path,w,h,rgb,shape='circle'):
    r,g,b=rgb; rows=[]
    for y in range(h):
        row=bytearray([0])
        for x in range(w):
            inside = True
            if shape=='circle': inside=(x-w/2+.5)**2+(y-h/2+.5)**2 <= (min(w,h)/2-1)**2
            row+=bytes([r,g,b,255 if inside else 0])
        rows.append(bytes(row))
    raw=b''.join(rows)
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    data=b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',w,h,8,6,0,0,0))+chunk(b'IDAT',zlib.compress(raw,9))+chunk(b'IEND',b'')
    open(path,'wb').write(data)
if __name__=='__main__':
    path,w,h,hexc=sys.argv[1:5]; shape=sys.argv[5] if len(sys.argv)>5 else 'circle'
    png(path,int(w),int(h),tuple(int(hexc[i:i+2],16) for i in (0,2,4)),shape)
